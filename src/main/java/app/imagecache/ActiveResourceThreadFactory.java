/*
 * Thread factory for the active-resources executor; each thread wraps its task in j_2 and is named
 * glide-active-resources.
 */
package app.imagecache;

import java.util.concurrent.ThreadFactory;

public final class ActiveResourceThreadFactory implements ThreadFactory {
    public ActiveResourceThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(new androidx.appcompat.widget.j_2(19, this, r), "glide-active-resources");
    }
}
