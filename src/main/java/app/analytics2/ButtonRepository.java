package app.analytics2;

/**
 * Fields of one user ads event, filled by AdsLogEventManager before they are copied into the
 * logged bundle.
 */
public final class ButtonRepository {
    public String adPlace;
    public String adType;
    public String adEvent;
    public String adUnitId;
    public String value;
    public double adRevenue;
    public String adCurrency;
}
