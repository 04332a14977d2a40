package anim.trim;

import java.util.List;

/** A part of a shape layer that is told which contents come before and after it. */
public interface DrawableContent {
    void setContents(List contentsBefore, List contentsAfter);
}
