package app.prodialog;

import kotlin.Metadata;

@Metadata(d1 = "\0\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001\u00a8\u0006\u0003", d2 = {"Lr8/a;", "Lnf/a;", "", "adslib_release"}, k = 1, mv = {1, 8, 0})
public final class AdsPlaceholder extends app.common.TypedBase<Object> {
}
