package app.di;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Component contract used for injecting broadcast receivers.
 */
public abstract class ReceiverComponentBase
        implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
