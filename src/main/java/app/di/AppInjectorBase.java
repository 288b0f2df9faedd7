package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

        /**
         * Application-level component contract that joins the inject method with the entry-point
         * interfaces.
         */
        public abstract class AppInjectorBase implements AppInjector,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent
{
}
