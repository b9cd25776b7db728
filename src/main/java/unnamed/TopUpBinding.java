package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_topup: the wallet balance, the top-up amounts to choose from, a buy button
 * and a link to the credit history. Its one variable is the currency code shown with the amounts.
 */
public abstract class TopUpBinding extends ViewDataBinding {
    public final TextView balanceText;
    public final RadioGroup radioGroup;
    public final RadioButton rb500;
    public final RadioButton rb1000;
    public final RadioButton rb3000;
    public final RadioButton rb5000;
    public final Button buyNowButton;
    public final TextView viewHistoryButton;
    protected String currencyCode;

    protected TopUpBinding(DataBindingComponent component, View root, int localFieldCount,
            TextView balanceText, RadioGroup radioGroup, RadioButton rb500, RadioButton rb1000,
            RadioButton rb3000, RadioButton rb5000, Button buyNowButton, TextView viewHistoryButton) {
        super(component, root, localFieldCount);
        this.balanceText = balanceText;
        this.radioGroup = radioGroup;
        this.rb500 = rb500;
        this.rb1000 = rb1000;
        this.rb3000 = rb3000;
        this.rb5000 = rb5000;
        this.buyNowButton = buyNowButton;
        this.viewHistoryButton = viewHistoryButton;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public abstract void setCurrencyCode(String currencyCode);
}
