package binding;

import android.view.View;

/**
 * A view binding of a popup: the view its layout was inflated into.
 */
public interface PopupBindingType {
    View getRoot();
}
