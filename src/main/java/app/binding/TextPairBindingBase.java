/*
 * Holds two text view references for subclass bindings such as SkipHintBinding; both are set once
 * in the constructor and exposed as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBindingBase extends ViewDataBinding {
    public final TextView firstText;

    public final TextView secondText;

    public TextPairBindingBase(Object bindingComponent, View root, int localFieldCount, TextView tv1, TextView tv2) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = tv1;
        this.secondText = tv2;
    }
}
