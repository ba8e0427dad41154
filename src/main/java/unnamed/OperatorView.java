package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One mobile operator of the welcome screen's list: a question to the operator's customers on
 * top and the action that activates its offer below. A tap chooses the operator.
 */
public final class OperatorView extends LinearLayout implements View.OnClickListener {
    public static final String TAG = OperatorView.class.getSimpleName();

    /** Hears which operator the user chose. */
    public interface Listener {
        void forwardOperatorSelected(Item operator);
    }

    public final TextView messageTop;
    public final TextView messageBottom;
    /** The md5 of the operator's logo. */
    public String md5;

    private final Listener listener;
    private Item operator;

    public OperatorView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.operator_background);
        messageTop = new TextView(context);
        messageBottom = new TextView(context);
        messageBottom.setTextColor(getResources().getColor(R.color.operator_action));
        addView(messageTop);
        addView(messageBottom);
        setOnClickListener(this);
    }

    /** The operator this view stands for. */
    public void setLoginOperator(Item operator) {
        this.operator = operator;
        setContentDescription(operator.name);
    }

    @Override
    public void onClick(View v) {
        if (operator != null) {
            listener.forwardOperatorSelected(operator);
        }
    }
}
