package app.buttoncall.dao;

import async.ResultCallback;

import kotlin.Unit;

import callbacks.ClickAction;

/**
 * Routes one callback to a ThemeEntityDao loader chosen by kind. Kind 3 and any unknown value both
 * load avatars.
 */
public final class ThemeEventHandler implements ClickAction {
    // 0: loadRingtones, 1: loadButtonCalls, 2: loadWallpapers, otherwise: loadAvatars
    public final int kind;
    public final ThemeEntityDao dao;

    public ThemeEventHandler(ThemeEntityDao dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    /**
     * The argument must be a ResultCallback or the cast throws ClassCastException. The result is
     * always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object object) {
        switch (kind) {
            case 0:
                dao.loadRingtones((ResultCallback)object);
                break;
            case 1:
                dao.loadButtonCalls((ResultCallback)object);
                break;
            case 2:
                dao.loadWallpapers((ResultCallback)object);
                break;
            case 3:
            default:
                dao.loadAvatars((ResultCallback)object);
                break;
        }
        return Unit.INSTANCE;
    }
}
