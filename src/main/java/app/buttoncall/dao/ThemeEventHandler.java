/*
 * Adapts one of four ThemeEntityDao loaders to a Kotlin one-argument function, so any caller
 * holding a LongSparseArray can trigger the loader chosen by kind.
 */
package app.buttoncall.dao;

import androidx.collection.LongSparseArray;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ThemeEventHandler implements Function1 {
    // 0: loadRingtones, 1: loadButtonCalls, 2: loadWallpapers, otherwise: loadAvatars
    public final int kind;
    public final ThemeEntityDao dao;

    /**
     * The loader is chosen only here, so every invoke on one instance goes to the same DAO method.
     */
    public ThemeEventHandler(ThemeEntityDao dao, int kind) {
        this.kind = kind;
        this.dao = dao;
    }

    /**
     * The argument must be a LongSparseArray or the cast throws ClassCastException. The result is
     * always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object object) {
        // The map is passed straight through; this class adds no processing of its own.
        switch (kind) {
            case 0:
                dao.loadRingtones((LongSparseArray)object);
                break;
            case 1:
                dao.loadButtonCalls((LongSparseArray)object);
                break;
            case 2:
                dao.loadWallpapers((LongSparseArray)object);
                break;
            case 3:
            default:
                dao.loadAvatars((LongSparseArray)object);
                break;
        }
        return Unit.INSTANCE;
    }
}
