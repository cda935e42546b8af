/*
 * A contract for computing start and end offsets of a view within a ViewGroup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewPositionCalculator {
    float computeEndOffset(ViewGroup viewGroup, View view);

    float computeStartOffset(ViewGroup viewGroup, View view);
}
