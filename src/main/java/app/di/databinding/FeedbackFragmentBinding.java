/*
 * Holds the feedback screen's root and its four child views, each looked up once in bind so
 * callers reach them as fields; getRoot returns the root, for example to hand back from a
 * fragment's onCreateView.
 */
package app.di.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R;

/** View binding of layout fragment_feedback, with the views FeedbackFragment uses. */
public final class FeedbackFragmentBinding {

    private final FrameLayout rootView;
    public final AppCompatButton btnBack;
    public final AppCompatButton btnSend;
    public final EditText etEmail;
    public final EditText etFeedback;

    /**
     * Private, so bind is the only way to build one and the fields always come from one inflated
     * layout.
     */
    private FeedbackFragmentBinding(FrameLayout rootView, AppCompatButton btnBack, AppCompatButton btnSend,
                                    EditText etEmail, EditText etFeedback) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSend = btnSend;
        this.etEmail = etEmail;
        this.etFeedback = etFeedback;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The cast requires rootView to be a FrameLayout, the layout's root; an id missing under it
     * leaves that field null rather than failing here.
     */
    public static FeedbackFragmentBinding bind(View rootView) {
        return new FeedbackFragmentBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.btn_back), rootView.findViewById(R.id.btn_send),
                rootView.findViewById(R.id.et_email), rootView.findViewById(R.id.et_feedback));
    }
}
