/*
 * Cast target in FaqBaseFragment; inject receives the attaching FAQFragment instance.
 */
package app.ui.faq;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.faq.FAQFragment;

public interface FaqComponent {
    void inject(FAQFragment fAQFragment);
}
