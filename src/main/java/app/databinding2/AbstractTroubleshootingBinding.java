/*
 * Binding base for a troubleshooting screen. Its constructor takes two buttons, two constraint
 * layouts, four image views and six text views after the standard binding arguments.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTroubleshootingBinding extends ViewDataBinding
{
    /**
     * Only the first three arguments reach ViewDataBinding. TroubleshootingBinding must supply the
     * fourteen views in exactly this parameter sequence.
     */
    public AbstractTroubleshootingBinding(Object bindingComponent, View root, int localFieldCount, Button btnTryAgain, ConstraintLayout clButton, ImageView ivIllustrationHub, ImageView ivTroubleshooting1, ImageView ivTroubleshooting2, ConstraintLayout llTroubleshooting, ImageView lvIconSuccessfully, Button rescan, TextView tv1, TextView tv2, TextView tvSnCode, TextView tvTroubleshooting, TextView tvTroubleshooting1, TextView tvTroubleshooting2) {
        super(bindingComponent, root, localFieldCount);
    }
}
