package app.ui.verification.base;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code.VerificationCodeFragment;

/** Injects the dependencies of {@link VerificationCodeFragment}. */
public interface VerificationCodeFragmentInjector {

    /** Method to inject the dependencies for {@link VerificationCodeFragment}. */
    void injectFragment(VerificationCodeFragment verificationCodeFragment);
}
