/*
 * Builds and hands out the contact-cleanup app's shared objects as a Hilt component tree.
 * AppComponent owns lazily created singletons: executors, the account loader, settings, the
 * Room-backed contact repository, the contact remover, the feedback API and the application
 * context. Its inner retained, activity, ViewModel and fragment components reach these through
 * AppComponent.this. Each singleton sits in a volatile field that starts as a MemoizedSentinel and
 * is swapped once under double-checked locking, so nothing is built until first use. ViewModels
 * are looked up by fully qualified class name: ActivityCImpl publishes the set of names, and
 * ViewModelCImpl maps each name to a ViewModelProvider whose numeric id picks the constructor.
 * Builder must supply an ApplicationContextModule first, because every Context used here comes
 * from that module.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ContactCleanupApp;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.MainActivity;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db.ContactRoomDatabase;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.repository.FeedbackRepository;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing.AnalyzingElvaTiaFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing.AnalyzingElvaTiaViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing.ProcessingElvaTiaFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing.ProcessingElvaTiaViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.result.ElvaTiaResultFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.result.ElvaTiaResultViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionManualViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.sync_accounts.SyncAccountElvaTiaViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.sync_accounts.SyncAccountsElvaTiaFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.faq.FAQFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback.FeedbackFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback.FeedbackFragment_MembersInjector;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback.FeedbackViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.analyzing.AnalyzingMergeContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.PorcessingMergeContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.ProcessingMergeViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result.MergeResultFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result.MergeResultViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.result.ResultDuplicateContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.result.ResultDuplicateContactsViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.analyzing.AnalyzingIncompleteContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.result.ResultIncompleteContactFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.result.ResultIncompleteViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection.SelectOptionIncompleteContactViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection.SelectOptionRemoveIncompleteFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code.VerificationCodeFragment;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code.VerificationCodeViewModel;
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel;

import app.contacts.data.AccountSourceLoader;
import app.contacts.data.ContactRemover;
import app.contacts.data.ContactRemoverImpl;
import app.contacts.data2.ContactRepository;
import app.contacts.prefs.AccountDataSource;
import app.contacts.prefs.ContactSettings;
import app.data.remote.response.FeedbackApi;
import app.di.modules.data.DatabaseModule;
import app.data.contacts.AnalyzingDuplicateContactViewModelFactory;
import app.data.contacts.AnalyzingElvaTiaViewModelFactory;
import app.data.contacts.ContactsFetcherViewModelFactory;
import app.data.contacts.MainViewModelFactory;
import app.data.contacts.ElvaTiaViewModelFactory;
import app.data.contacts.ElvaTiaResultViewModelFactory;
import app.data.contacts.MergeContactViewModelFactory;
import app.data.contacts.MergeResultRepository;
import app.data.contacts.ProcessingIncompleteContactsRepository;
import app.data.contacts.ProcessingElvaTiaViewModelFactory;
import app.data.contacts.ContactLocalStore;
import app.data.contacts.ContactHelperRepository;
import app.data.contacts.RemoveFullDuplicatesViewModelFactory;
import app.data.contacts.RemoveIncompleteViewModelFactory;
import app.data.contacts.ResultDuplicateContactsViewModelFactory;
import app.data.contacts.ContactCountRepository;
import app.data.contacts.SelectOptionIncompleteContactViewModelFactory;
import app.data.contacts.SelectionManualViewModelFactory;
import app.data.contacts.SelectionOptionMergeViewModelFactory;
import app.data.contacts.AccountRepository;
import app.data.contacts.VerificationCodeViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MapBuilder;
import dagger.internal.SetBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/**
 * Every singleton below belongs to one AppComponent instance. The nested component classes are
 * inner (non-static) classes, so they always resolve to the singletons of the AppComponent that
 * created them. Two AppComponents built by Builder would each open their own database and build
 * their own executors.
 */
public final class AppComponent extends AppInjectorBase {
  /**
   * Holds the AppExecutors after the first getCleanupHelper call. Until then it holds its own
   * sentinel, which also serves as that getter's lock.
   */
  public volatile Object cleanupHelper = new MemoizedSentinel();

  /**
   * Memoized name string passed to every AccountDataSource that createPreferencesHelper builds. It
   * is set on the first call and reused by all later calls, including the separate instance built
   * for SyncAccountElvaTiaViewModel.
   */
  public volatile Object appName = new MemoizedSentinel();

  /**
   * Holds the ContactSettings shared by every ViewModel factory that calls getPreferencesHelper.
   * The SyncAccountElvaTiaViewModel branch bypasses this field.
   */
  public volatile Object preferencesHelper = new MemoizedSentinel();

  /**
   * Holds the AccountSourceLoader. The same instance goes to ContactsFetcherViewModelFactory and
   * to MainFragment.appContacts.
   */
  public volatile Object contactsDataSource = new MemoizedSentinel();

  /**
   * Cached application context, filled by getAppContext. It feeds both
   * DatabaseModule.provideDatabase and ContactRemoverImpl.
   */
  public volatile Object appContext = new MemoizedSentinel();

  /**
   * Despite its name, this field holds the FeedbackApi returned by
   * DatabaseModule.provideFeedbackDataSource. Only the FeedbackViewModel branch of
   * ViewModelProvider.get fills it. That branch wraps it in a new FeedbackRepository each time.
   */
  public volatile Object feedbackRepository = new MemoizedSentinel();

  /**
   * Holds the ContactRoomDatabase. It is filled and read only inside getContactDao, where it is
   * needed solely to obtain the repository.
   */
  public volatile Object contactDatabase = new MemoizedSentinel();

  /**
   * Holds the ContactRepository returned by the database's contactDao(). Most ViewModel factories
   * receive this same object.
   */
  public volatile Object contactDao = new MemoizedSentinel();

  /**
   * Holds the ContactRemoverImpl that the processing and analyzing repositories share.
   */
  public volatile Object contactHelper = new MemoizedSentinel();

  /**
   * The only source of Context in this component. It is read by getContactsDataSource,
   * createPreferencesHelper, getAppContext and ActivityCImpl.getHiltInternalFactoryFactory.
   */
  public final ApplicationContextModule applicationModule;

  /**
   * Only stores the module and creates no singleton. Builder.build checks for a missing module,
   * but this constructor does not.
   */
  public AppComponent(ApplicationContextModule applicationModuleParam) {

    this.applicationModule = applicationModuleParam;
  }

  /**
   * Returns a fresh, empty Builder. setApplicationModule must be called on it before build, or
   * build throws.
   */
  public static Builder builder() {
    return new Builder();
  }




  /**
   * Each call returns a new builder, and each build yields a new ActivityRetainedCImpl with its
   * own memoized lifecycle. The AppComponent singletons stay shared across all of them.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }



  /**
   * Reads the field once into a local variable, so the common path costs a single volatile read.
   * If it still sees the sentinel, it locks that sentinel object. Because each field has its own
   * sentinel, building one singleton never blocks another. After the object is published, later
   * callers see a non-sentinel value and never take the lock.
   */
  public static AppExecutors getCleanupHelper(AppComponent component) {
    Object localInstance = component.cleanupHelper;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        // Re-reads the field under the lock, because another thread may have finished construction
        // while this one waited. Without the re-read, two AppExecutors could be created.
        localInstance = component.cleanupHelper;
        if (localInstance instanceof MemoizedSentinel) {
          localInstance = new AppExecutors();
          // DoubleCheck.reentrantCheck throws IllegalStateException if construction re-entered
          // this getter and already stored a different object. This keeps the singleton from being
          // split into two instances.
          DoubleCheck.reentrantCheck(component.cleanupHelper, localInstance);
          // This volatile write publishes the fully built object. Threads that read it later skip
          // the synchronized block.
          component.cleanupHelper = localInstance;
        }
      }
    }
    return (AppExecutors) localInstance;
  }

  /**
   * Follows the same double-checked pattern as getCleanupHelper. The only difference is the
   * Context: it is the one the module provides directly, not the getApplicationContext result
   * cached by getAppContext.
   */
  public static AccountSourceLoader getContactsDataSource(AppComponent component) {
    Object localInstance = component.contactsDataSource;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = component.contactsDataSource;
        if (localInstance instanceof MemoizedSentinel) {
          Context proxyarg1 = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
          // Throws NullPointerException if the module supplied no Context, before the loader is
          // constructed.
          Preconditions.checkNotNullFromProvides(proxyarg1);
          localInstance = new AccountSourceLoader(proxyarg1);
          DoubleCheck.reentrantCheck(component.contactsDataSource, localInstance);
          component.contactsDataSource = localInstance;
        }
      }
    }
    return (AccountSourceLoader) localInstance;
  }

  /**
   * Single ContactSettings per component. Creation is delegated to createPreferencesHelper, and
   * the result is cached in preferencesHelper, so every repository built through this getter
   * shares one preferences object.
   */
  public static ContactSettings getPreferencesHelper(AppComponent component) {
    Object localInstance = component.preferencesHelper;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = component.preferencesHelper;
        if (localInstance instanceof MemoizedSentinel) {
          // createPreferencesHelper takes the appName lock while this lock is held. So the order
          // here is always preferencesHelper first, then appName.
          localInstance = component.createPreferencesHelper();
          DoubleCheck.reentrantCheck(component.preferencesHelper, localInstance);
          component.preferencesHelper = localInstance;
        }
      }
    }
    return (ContactSettings) localInstance;
  }

  /**
   * Single ContactRepository per component. Building it needs the Room database, which is itself a lazily
   * created singleton stored in contactDatabase. The outer lock is on the DAO sentinel and the
   * inner lock is on the database sentinel. Both are always taken in that order, DAO first, so the
   * two locks cannot be acquired in opposite orders by this code.
   */
  public static ContactRepository getContactDao(AppComponent component) {
    Object localInstance = component.contactDao;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = component.contactDao;
        if (localInstance instanceof MemoizedSentinel) {
          Object proxyarg2 = component.contactDatabase;
          if (proxyarg2 instanceof MemoizedSentinel) {
            synchronized (proxyarg2) {
              proxyarg2 = component.contactDatabase;
              if (proxyarg2 instanceof MemoizedSentinel) {
                // provideDatabase runs while both sentinel locks are held. getAppContext may take
                // a third lock, on the appContext sentinel, inside them. A slow database open
                // therefore stalls every caller of this getter until it returns.
                proxyarg2 = DatabaseModule.provideDatabase(component.getAppContext());
                DoubleCheck.reentrantCheck(component.contactDatabase, proxyarg2);
                component.contactDatabase = proxyarg2;
              }
            }
          }
          ContactRoomDatabase proxyarg8 = (ContactRoomDatabase) proxyarg2;
          // The repository comes from the database object itself, so it is tied to the single
          // database instance cached in contactDatabase.
          localInstance = proxyarg8.contactDao();
          // Throws NullPointerException if contactDao() returned null. In that case the field
          // keeps its sentinel, and the next call tries again.
          Preconditions.checkNotNullFromProvides(localInstance);
          DoubleCheck.reentrantCheck(component.contactDao, localInstance);
          component.contactDao = localInstance;
        }
      }
    }
    return (ContactRepository) localInstance;
  }

  /**
   * Single ContactRemoverImpl per component, built from the application context and shared by every
   * repository that takes a ContactRemover.
   */
  public static ContactRemover getContactHelper(AppComponent component) {
    Object localInstance = component.contactHelper;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = component.contactHelper;
        if (localInstance instanceof MemoizedSentinel) {
          // Uses getAppContext, so the remover holds the application context rather than the
          // module's raw Context.
          localInstance = new ContactRemoverImpl(component.getAppContext());
          DoubleCheck.reentrantCheck(component.contactHelper, localInstance);
          component.contactHelper = localInstance;
        }
      }
    }
    return (ContactRemover) localInstance;
  }

  /**
   * Builds a new AccountDataSource on every call. Only the name string it receives is memoized, in
   * appName. getPreferencesHelper caches the result. The SyncAccountElvaTiaViewModel branch
   * calls this method directly, so that path gets its own separate AccountDataSource instead of
   * the shared one.
   */
  public final AccountDataSource createPreferencesHelper() {
    // Fetched on every call, since only the name string is memoized here, not the Context.
    Context localContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationModule);
    Preconditions.checkNotNullFromProvides(localContext);
    Object localName = this.appName;
    if (localName instanceof MemoizedSentinel) {
      synchronized (localName) {
        localName = this.appName;
        if (localName instanceof MemoizedSentinel) {
          // Example: the first call stores "contact_app" in appName. Every later call skips the
          // lock and passes the same string to its new AccountDataSource.
          localName = "contact_app";
          DoubleCheck.reentrantCheck(this.appName, localName);
          this.appName = localName;
        }
      }
    }
    String proxyarg2 = (String) localName;
    // Returns a new object on every call. Sharing comes only from the caching that
    // getPreferencesHelper adds on top.
    return new AccountDataSource(localContext, proxyarg2);
  }

  /**
   * Unlike the static getters, this is an instance method, because it is called as
   * component.getAppContext() and from inner classes. The result is memoized with the same
   * sentinel-and-lock pattern.
   */
  public final Context getAppContext() {
    Object localInstance = this.appContext;
    if (localInstance instanceof MemoizedSentinel) {
      synchronized (localInstance) {
        localInstance = this.appContext;
        if (localInstance instanceof MemoizedSentinel) {
          // The cast to Application throws ClassCastException if the module's context does not
          // return an Application from getApplicationContext.
          Application proxyarg0 = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule).getApplicationContext();
          Preconditions.checkNotNullFromProvides(proxyarg0);
          localInstance = proxyarg0;
          DoubleCheck.reentrantCheck(this.appContext, localInstance);
          this.appContext = localInstance;
        }
      }
    }
    return (Context) localInstance;
  }

  @Override
  public void inject(ContactCleanupApp contactCleanupApp) {
  }

  /**
   * A mutable builder. Calling setApplicationModule again replaces the earlier module. Each build
   * call produces an independent AppComponent with its own singletons.
   */
  public static final class Builder {
    public ApplicationContextModule applicationModule;

    public Builder() {
    }

    public Builder setApplicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = applicationModule;
      return this;
    }

    public AppInjectorBase build() {
      // Throws IllegalStateException when no module was set, so a component without a Context
      // source is never constructed.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new AppComponent(applicationModule);
    }
  }

  /**
   * The component that outlives activity recreation. It memoizes only its lifecycle object,
   * creates activity components, and (through ViewModelFactoryBuilder) creates ViewModel
   * components. Every dependency it hands out beyond that comes from the enclosing AppComponent.
   */
  public final class ActivityRetainedCImpl extends FragmentComponentBase {
    /**
     * Per-instance sentinel field. Each ActivityRetainedCImpl gets its own lifecycle, not one
     * shared application-wide.
     */
    public volatile Object lifecycle = new MemoizedSentinel();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call. Every activity component built from it still sees this
      // retained component's lifecycle and the AppComponent singletons.
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Same double-checked memoization as the AppComponent getters, applied to a field of this
      // retained component.
      Object localInstance = this.lifecycle;
      if (localInstance instanceof MemoizedSentinel) {
        synchronized (localInstance) {
          localInstance = this.lifecycle;
          if (localInstance instanceof MemoizedSentinel) {
            // Built only once per retained component. Later calls return this same lifecycle
            // object.
            localInstance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(this.lifecycle, localInstance);
            this.lifecycle = localInstance;
          }
        }
      }
      return (ActivityRetainedLifecycle) localInstance;
    }

    /**
     * A new instance is made by each ViewModelFactoryBuilder.build. Its provider fields are
     * therefore cached per ViewModelCImpl, not across the app. Only the ViewModel graph is new per
     * request; the repositories it reaches use AppComponent singletons.
     */
    public final class ViewModelCImpl extends ReceiverComponentBase {
      /**
       * Each provider field stays null until getHiltViewModelMap first runs on this instance. The
       * next 21 fields follow the same pattern.
       */
      public volatile Provider<AnalyzingDuplicateContactViewModel> analyzingDuplicateContactViewModel;

      public volatile Provider<AnalyzingElvaTiaViewModel> analyzingElvaTiaViewModel;

      public volatile Provider<ContactsFetcherViewModel> contactsFetcherViewModel;

      public volatile Provider<FeedbackViewModel> feedbackViewModel;

      public volatile Provider<MainViewModel> mainViewModel;

      public volatile Provider<ElvaTiaResultViewModel> elvaTiaResultViewModel;

      public volatile Provider<ElvaTiaViewModel> elvaTiaViewModel;

      public volatile Provider<MergeContactViewModel> mergeContactViewModel;

      public volatile Provider<MergeResultViewModel> mergeResultViewModel;

      public volatile Provider<ProcessingIncompleteContactsViewModel> processingIncompleteContactsViewModel;

      public volatile Provider<ProcessingElvaTiaViewModel> processingElvaTiaViewModel;

      public volatile Provider<ProcessingMergeViewModel> processingMergeViewModel;

      public volatile Provider<ProcessingRemoveDuplicateViewModel> processingRemoveDuplicateViewModel;

      public volatile Provider<RemoveFullDuplicatesViewModel> removeFullDuplicatesViewModel;

      public volatile Provider<RemoveIncompleteViewModel> removeIncompleteViewModel;

      public volatile Provider<ResultDuplicateContactsViewModel> resultDuplicateContactsViewModel;

      public volatile Provider<ResultIncompleteViewModel> resultIncompleteViewModel;

      public volatile Provider<SelectOptionIncompleteContactViewModel> selectOptionIncompleteContactViewModel;

      public volatile Provider<SelectionManualViewModel> selectionManualViewModel;

      public volatile Provider<SelectionOptionMergeViewModel> selectionOptionMergeViewModel;

      public volatile Provider<SyncAccountElvaTiaViewModel> syncAccountElvaTiaViewModel;

      public volatile Provider<VerificationCodeViewModel> verificationCodeViewModel;

      public ViewModelCImpl(SavedStateHandle androidViewModelParam) {
      }

      // Each provider is created on first use and cached in its field.
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Sized for the 22 entries added below. Each key must match a ViewModel class name in the
        // key set built in ActivityCImpl.getHiltInternalFactoryFactory. A mismatch between the two lists leaves
        // that ViewModel without a usable provider.
        MapBuilder<String, Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(22);
        // Uses a plain null check without a lock. If two threads race, each builds a provider
        // carrying the same id 0, the last write wins, and either one builds the same type.
        Provider analyzingDuplicateContactViewModel = this.analyzingDuplicateContactViewModel;
        if (analyzingDuplicateContactViewModel == null) {
          analyzingDuplicateContactViewModel = new ViewModelProvider<>(0);
          this.analyzingDuplicateContactViewModel = analyzingDuplicateContactViewModel;
        }
        // The key is the ViewModel's fully qualified class name. Lookups by class name fail if a
        // class is moved or renamed and this string is left unchanged.
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactViewModel", analyzingDuplicateContactViewModel);
        Provider analyzingElvaTiaViewModel = this.analyzingElvaTiaViewModel;
        if (analyzingElvaTiaViewModel == null) {
          analyzingElvaTiaViewModel = new ViewModelProvider<>(1);
          this.analyzingElvaTiaViewModel = analyzingElvaTiaViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing.AnalyzingElvaTiaViewModel", analyzingElvaTiaViewModel);
        Provider contactsFetcherViewModel = this.contactsFetcherViewModel;
        if (contactsFetcherViewModel == null) {
          contactsFetcherViewModel = new ViewModelProvider<>(2);
          this.contactsFetcherViewModel = contactsFetcherViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel", contactsFetcherViewModel);
        Provider feedbackViewModel = this.feedbackViewModel;
        if (feedbackViewModel == null) {
          feedbackViewModel = new ViewModelProvider<>(3);
          this.feedbackViewModel = feedbackViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.menu.feedback.FeedbackViewModel", feedbackViewModel);
        Provider mainViewModel = this.mainViewModel;
        if (mainViewModel == null) {
          mainViewModel = new ViewModelProvider<>(4);
          this.mainViewModel = mainViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainViewModel", mainViewModel);
        Provider elvaTiaResultViewModel = this.elvaTiaResultViewModel;
        if (elvaTiaResultViewModel == null) {
          elvaTiaResultViewModel = new ViewModelProvider<>(5);
          this.elvaTiaResultViewModel = elvaTiaResultViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.result.ElvaTiaResultViewModel", elvaTiaResultViewModel);
        Provider elvaTiaViewModel = this.elvaTiaViewModel;
        if (elvaTiaViewModel == null) {
          elvaTiaViewModel = new ViewModelProvider<>(6);
          this.elvaTiaViewModel = elvaTiaViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaViewModel", elvaTiaViewModel);
        Provider mergeContactViewModel = this.mergeContactViewModel;
        if (mergeContactViewModel == null) {
          mergeContactViewModel = new ViewModelProvider<>(7);
          this.mergeContactViewModel = mergeContactViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactViewModel", mergeContactViewModel);
        Provider mergeResultViewModel = this.mergeResultViewModel;
        if (mergeResultViewModel == null) {
          mergeResultViewModel = new ViewModelProvider<>(8);
          this.mergeResultViewModel = mergeResultViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result.MergeResultViewModel", mergeResultViewModel);
        Provider processingIncompleteContactsViewModel = this.processingIncompleteContactsViewModel;
        if (processingIncompleteContactsViewModel == null) {
          processingIncompleteContactsViewModel = new ViewModelProvider<>(9);
          this.processingIncompleteContactsViewModel = processingIncompleteContactsViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsViewModel", processingIncompleteContactsViewModel);
        Provider processingElvaTiaViewModel = this.processingElvaTiaViewModel;
        if (processingElvaTiaViewModel == null) {
          processingElvaTiaViewModel = new ViewModelProvider<>(10);
          this.processingElvaTiaViewModel = processingElvaTiaViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing.ProcessingElvaTiaViewModel", processingElvaTiaViewModel);
        Provider processingMergeViewModel = this.processingMergeViewModel;
        if (processingMergeViewModel == null) {
          processingMergeViewModel = new ViewModelProvider<>(11);
          this.processingMergeViewModel = processingMergeViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.ProcessingMergeViewModel", processingMergeViewModel);
        Provider processingRemoveDuplicateViewModel = this.processingRemoveDuplicateViewModel;
        if (processingRemoveDuplicateViewModel == null) {
          processingRemoveDuplicateViewModel = new ViewModelProvider<>(12);
          this.processingRemoveDuplicateViewModel = processingRemoveDuplicateViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateViewModel", processingRemoveDuplicateViewModel);
        Provider removeFullDuplicatesViewModel = this.removeFullDuplicatesViewModel;
        if (removeFullDuplicatesViewModel == null) {
          removeFullDuplicatesViewModel = new ViewModelProvider<>(13);
          this.removeFullDuplicatesViewModel = removeFullDuplicatesViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesViewModel", removeFullDuplicatesViewModel);
        Provider removeIncompleteViewModel = this.removeIncompleteViewModel;
        if (removeIncompleteViewModel == null) {
          removeIncompleteViewModel = new ViewModelProvider<>(14);
          this.removeIncompleteViewModel = removeIncompleteViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteViewModel", removeIncompleteViewModel);
        Provider resultDuplicateContactsViewModel = this.resultDuplicateContactsViewModel;
        if (resultDuplicateContactsViewModel == null) {
          resultDuplicateContactsViewModel = new ViewModelProvider<>(15);
          this.resultDuplicateContactsViewModel = resultDuplicateContactsViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.result.ResultDuplicateContactsViewModel", resultDuplicateContactsViewModel);
        Provider resultIncompleteViewModel = this.resultIncompleteViewModel;
        if (resultIncompleteViewModel == null) {
          resultIncompleteViewModel = new ViewModelProvider<>(16);
          this.resultIncompleteViewModel = resultIncompleteViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.result.ResultIncompleteViewModel", resultIncompleteViewModel);
        Provider selectOptionIncompleteContactViewModel = this.selectOptionIncompleteContactViewModel;
        if (selectOptionIncompleteContactViewModel == null) {
          selectOptionIncompleteContactViewModel = new ViewModelProvider<>(17);
          this.selectOptionIncompleteContactViewModel = selectOptionIncompleteContactViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection.SelectOptionIncompleteContactViewModel", selectOptionIncompleteContactViewModel);
        Provider selectionManualViewModel = this.selectionManualViewModel;
        if (selectionManualViewModel == null) {
          selectionManualViewModel = new ViewModelProvider<>(18);
          this.selectionManualViewModel = selectionManualViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionManualViewModel", selectionManualViewModel);
        Provider selectionOptionMergeViewModel = this.selectionOptionMergeViewModel;
        if (selectionOptionMergeViewModel == null) {
          selectionOptionMergeViewModel = new ViewModelProvider<>(19);
          this.selectionOptionMergeViewModel = selectionOptionMergeViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeViewModel", selectionOptionMergeViewModel);
        Provider syncAccountElvaTiaViewModel = this.syncAccountElvaTiaViewModel;
        if (syncAccountElvaTiaViewModel == null) {
          syncAccountElvaTiaViewModel = new ViewModelProvider<>(20);
          this.syncAccountElvaTiaViewModel = syncAccountElvaTiaViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.sync_accounts.SyncAccountElvaTiaViewModel", syncAccountElvaTiaViewModel);
        Provider verificationCodeViewModel = this.verificationCodeViewModel;
        if (verificationCodeViewModel == null) {
          verificationCodeViewModel = new ViewModelProvider<>(21);
          this.verificationCodeViewModel = verificationCodeViewModel;
        }
        mapBuilder.put("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code.VerificationCodeViewModel", verificationCodeViewModel);
        // Holds 22 entries, matching the size passed to newMapBuilder and the 22 ids in
        // ViewModelProvider.get.
        return mapBuilder.build();
      }

      /**
       * The id selects which ViewModel get() builds. Ids 0 to 21 match the order in which
       * getHiltViewModelMap assigns them. Renumbering a case without changing the matching new
       * ViewModelProvider(n) call, or the other way round, hands back the wrong ViewModel type
       * under a class-name key. The unchecked cast would then only fail at the caller.
       */
      public final class ViewModelProvider<T> implements Provider<T> {
        /**
         * Fixed at construction. It selects exactly one branch of get for the life of this
         * provider.
         */
        public final int id;

        public ViewModelProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Every get call builds a new ViewModel and a new factory or repository object. Only the
          // objects fetched through the AppComponent getters are shared between calls.
          switch (id) {
            case 0: // AnalyzingDuplicateContactViewModel
            // The first branch to reach getContactDao also triggers creation of the Room database
            // through DatabaseModule.provideDatabase.
            return (T) new AnalyzingDuplicateContactViewModel(
                                new AnalyzingDuplicateContactViewModelFactory(
                                    getPreferencesHelper(AppComponent.this),
                                    getContactDao(AppComponent.this))
                                );

            case 1: // AnalyzingElvaTiaViewModel
            // Needs settings, the repository and the remover. All three resolve to AppComponent
            // singletons.
            return (T) new AnalyzingElvaTiaViewModel(
                                new AnalyzingElvaTiaViewModelFactory(
                                    getPreferencesHelper(AppComponent.this),
                                    getContactDao(AppComponent.this),
                                    getContactHelper(AppComponent.this))
                                );

            case 2: // ContactsFetcherViewModel
            // The only branch that takes the AccountSourceLoader instead of settings. It shares
            // that loader with MainFragment.
            return (T) new ContactsFetcherViewModel(
                                new ContactsFetcherViewModelFactory(
                                    getContactsDataSource(AppComponent.this),
                                    getContactDao(AppComponent.this))
                                );

            case 3: // FeedbackViewModel
            {
              // Memoizes the FeedbackApi in an AppComponent field, so all FeedbackViewModels
              // across activities share one API object.
              Object feedbackInstance = AppComponent.this.feedbackRepository;
              if (feedbackInstance instanceof MemoizedSentinel) {
                synchronized (feedbackInstance) {
                  feedbackInstance = AppComponent.this.feedbackRepository;
                  if (feedbackInstance instanceof MemoizedSentinel) {
                    // provideFeedbackDataSource takes no Context, so this branch never touches
                    // applicationModule.
                    feedbackInstance = DatabaseModule.provideFeedbackDataSource();
                    DoubleCheck.reentrantCheck(AppComponent.this.feedbackRepository, feedbackInstance);
                    AppComponent.this.feedbackRepository = feedbackInstance;
                  }
                }
              }
              // The cast follows the field's contents. Only this branch writes that field, always
              // with this factory's result.
              FeedbackApi feedbackDataSource = (FeedbackApi) feedbackInstance;
              // A new FeedbackRepository wraps the shared API for each ViewModel.
              return (T) new FeedbackViewModel(
                                new FeedbackRepository(feedbackDataSource)
                );
            }

            case 4: // MainViewModel
            return (T) new MainViewModel(
                                new MainViewModelFactory(
                                    getPreferencesHelper(AppComponent.this),
                                    getContactDao(AppComponent.this))
                                );

            case 5: // ElvaTiaResultViewModel
            // This result screen needs only settings, not the contact repository.
            return (T) new ElvaTiaResultViewModel(
                                new ElvaTiaResultViewModelFactory(getPreferencesHelper(AppComponent.this))
                );

            case 6: // ElvaTiaViewModel
            return (T) new ElvaTiaViewModel(
                                new ElvaTiaViewModelFactory(
                                    getPreferencesHelper(AppComponent.this),
                                    getContactDao(AppComponent.this))
                                );

            case 7: // MergeContactViewModel
            return (T) new MergeContactViewModel(
                                new MergeContactViewModelFactory(
                                    getPreferencesHelper(AppComponent.this),
                                    getContactDao(AppComponent.this))
                                );

            case 8: // MergeResultViewModel
            // MergeResultRepository receives only settings.
            return (T) new MergeResultViewModel(
                                new MergeResultRepository(getPreferencesHelper(AppComponent.this))
                );

            case 9: // ProcessingIncompleteContactsViewModel
            // Argument order is settings, remover, repository. It must match
            // ProcessingIncompleteContactsRepository's constructor, since the order differs
            // between these factories.
            return (T) new ProcessingIncompleteContactsViewModel(
                                new ProcessingIncompleteContactsRepository(
                                    getPreferencesHelper(AppComponent.this),
                                    getContactHelper(AppComponent.this),
                                    getContactDao(AppComponent.this))
                                );

            case 10: // ProcessingElvaTiaViewModel
            // Same order as the branch above: settings, remover, repository.
            return (T) new ProcessingElvaTiaViewModel(
                                new ProcessingElvaTiaViewModelFactory(
                                    getPreferencesHelper(AppComponent.this),
                                    getContactHelper(AppComponent.this),
                                    getContactDao(AppComponent.this))
                                );

            case 11: // ProcessingMergeViewModel
            // Here the order is settings, repository, remover, unlike the two branches above.
            return (T) new ProcessingMergeViewModel(
                                new ContactLocalStore(
                                    getPreferencesHelper(AppComponent.this),
                                    getContactDao(AppComponent.this),
                                    getContactHelper(AppComponent.this))
                                );

            case 12: // ProcessingRemoveDuplicateViewModel
            // Same settings, repository, remover order as ContactLocalStore.
            return (T) new ProcessingRemoveDuplicateViewModel(
                                new ContactHelperRepository(
                                    getPreferencesHelper(AppComponent.this),
                                    getContactDao(AppComponent.this),
                                    getContactHelper(AppComponent.this))
                                );

            case 13: // RemoveFullDuplicatesViewModel
            return (T) new RemoveFullDuplicatesViewModel(
                                new RemoveFullDuplicatesViewModelFactory(
                                    getPreferencesHelper(AppComponent.this),
                                    getContactDao(AppComponent.this))
                                );

            case 14: // RemoveIncompleteViewModel
            // The repository comes first and settings second, the reverse of the other
            // two-argument factories.
            return (T) new RemoveIncompleteViewModel(
                                new RemoveIncompleteViewModelFactory(
                                    getContactDao(AppComponent.this),
                                    getPreferencesHelper(AppComponent.this))
                                );

            case 15: // ResultDuplicateContactsViewModel
            return (T) new ResultDuplicateContactsViewModel(
                                new ResultDuplicateContactsViewModelFactory(getPreferencesHelper(AppComponent.this))
                );

            case 16: // ResultIncompleteViewModel
            return (T) new ResultIncompleteViewModel(
                                new ContactCountRepository(getPreferencesHelper(AppComponent.this))
                );

            case 17: // SelectOptionIncompleteContactViewModel
            return (T) new SelectOptionIncompleteContactViewModel(
                                new SelectOptionIncompleteContactViewModelFactory(getPreferencesHelper(AppComponent.this))
                );

            case 18: // SelectionManualViewModel
            return (T) new SelectionManualViewModel(
                                new SelectionManualViewModelFactory(getPreferencesHelper(AppComponent.this))
                );

            case 19: // SelectionOptionMergeViewModel
            return (T) new SelectionOptionMergeViewModel(
                                new SelectionOptionMergeViewModelFactory(getPreferencesHelper(AppComponent.this))
                );

            case 20: // SyncAccountElvaTiaViewModel
            // The fresh AccountDataSource still carries the same memoized appName string as the
            // shared settings object.
            return (T) new SyncAccountElvaTiaViewModel(
                                new AccountRepository(AppComponent.this.createPreferencesHelper())
                );

            case 21: // VerificationCodeViewModel
            return (T) new VerificationCodeViewModel(
                                new VerificationCodeViewModelFactory(getPreferencesHelper(AppComponent.this))
                );

            // Any id outside 0 to 21, for example 22, throws AssertionError carrying that id.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Hilt calls savedStateHandle with the handle and then build. build creates a new
     * ViewModelCImpl every time, so provider caches are not reused across builds.
     */
    public final class ViewModelFactoryBuilder implements ViewModelComponentBuilder {
      public SavedStateHandle savedStateHandle;

      @Override
      public ViewModelFactoryBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
      }

      @Override
      public ViewModelCImpl build() {
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Stores the activity passed by Hilt and hands it to ActivityCImpl on build. Each call to
     * activityComponentBuilder yields a separate builder.
     */
    public final class ActivityCBuilder implements ActivityComponentBuilder {
      public Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
      }

      @Override
      public ActivityCImpl build() {
        return new ActivityCImpl(activity);
      }
    }

    /**
     * The per-activity component. It adds no state of its own, exposes the ViewModel factory, and
     * creates fragment components that reach AppComponent singletons through the enclosing
     * retained component.
     */
    public final class ActivityCImpl extends MainActivityComponentBase {
      public ActivityCImpl(Activity activity) {
      }

      @Override
      public void inject(MainActivity mainActivity) {
      }

      /**
       * Rebuilt on every call with a new key set and a new ViewModelFactoryBuilder; nothing is
       * cached here. Hilt uses the key set to decide which ViewModel classes it creates through
       * the map from ViewModelCImpl.getHiltViewModelMap.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Throws ClassCastException if the module's application context is not an Application, and
        // NullPointerException if it is null.
        Application application = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule).getApplicationContext();
        Preconditions.checkNotNullFromProvides(application);
        // The size hint of 22 equals the number of names added below and the number of map
        // entries.
        SetBuilder<String> keySetBuilder = SetBuilder.newSetBuilder(22);
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.analyzing.AnalyzingDuplicateContactViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.analyzing.AnalyzingElvaTiaViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.viewmodel.ContactsFetcherViewModel");
        // Apart from this one entry, every key is a literal class name. The key for
        // FeedbackViewModel comes from its generated key factory instead, and it must still equal
        // the feedback key string used in getHiltViewModelMap.
        keySetBuilder.add(FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide());
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.main.MainViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.result.ElvaTiaResultViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts.ElvaTiaViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.contacts.MergeContactViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.result.MergeResultViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.processing.ProcessingIncompleteContactsViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.processing.ProcessingElvaTiaViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.processing.ProcessingMergeViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.processing.ProcessingRemoveDuplicateViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.contacts.RemoveFullDuplicatesViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.contacts.RemoveIncompleteViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_duplicates.result.ResultDuplicateContactsViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.result.ResultIncompleteViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.remove_incomplete.selection.SelectOptionIncompleteContactViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionManualViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.ralrivia.selection.SelectionOptionMergeViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.sync_accounts.SyncAccountElvaTiaViewModel");
        keySetBuilder.add("com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.verification_code.VerificationCodeViewModel");
        Set keys = keySetBuilder.build();
        // A new builder per factory, so each ViewModel creation gets its own ViewModelCImpl.
        ViewModelFactoryBuilder viewModelFactoryBuilder = new ViewModelFactoryBuilder();
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, keys, viewModelFactoryBuilder);
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Each fragment gets a new builder and, after build, its own FragmentCImpl.
        return new FragmentFactoryBuilder();
      }

      /**
       * Per-fragment component. Its inject methods write into fragments the fields they receive,
       * and every dependency comes from the AppComponent singletons.
       */
      public final class FragmentCImpl extends FeedbackComponentBase {
        public FragmentCImpl(Fragment fragment) {
        }

        @Override
        public void inject(SelectionOptionMergeContactsFragment selectionOptionMergeContactsFragment) {
          // Calling the getter makes sure the shared AppExecutors exists by the time this fragment
          // is injected. Most of the inject methods below make the same call.
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectFragment(RemoveFullDuplicatesFragment removeFullDuplicatesFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectMainFragment(MainFragment mainFragment) {
          getCleanupHelper(AppComponent.this);
          // MainFragment receives the same AccountSourceLoader instance that
          // ContactsFetcherViewModelFactory gets.
          mainFragment.appContacts = getContactsDataSource(AppComponent.this);
        }

        @Override
        public void inject(ResultIncompleteContactFragment resultIncompleteContactFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void inject(RemoveIncompleteFragment removeIncompleteFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void inject(SyncAccountsElvaTiaFragment syncAccountsElvaTiaFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void inject(ProcessingRemoveDuplicateFragment processingRemoveDuplicateFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectFeedbackFragment(FeedbackFragment feedbackFragment) {
          // FeedbackFragment_MembersInjector stores the shared AppExecutors on the fragment.
          FeedbackFragment_MembersInjector.injectAppExecutor(feedbackFragment, getCleanupHelper(AppComponent.this));
        }

        @Override
        public void inject(AnalyzingIncompleteContactsFragment analyzingIncompleteContactsFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectFragment(VerificationCodeFragment verificationCodeFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectResultFragment(MergeResultFragment mergeResultFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void inject(ResultDuplicateContactsFragment resultDuplicateContactsFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectAnalyzingFragment(AnalyzingElvaTiaFragment analyzingElvaTiaFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void inject(AnalyzingMergeContactsFragment analyzingMergeContactsFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void inject(ProcessingIncompleteContactsFragment processingIncompleteContactsFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectProcessingElvaTiaFragment(ProcessingElvaTiaFragment processingElvaTiaFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void inject(ElvaTiaFragment elvaTiaFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectFragment(AnalyzingDuplicateContactsFragment analyzingDuplicateContactsFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectElvaTiaResultFragment(ElvaTiaResultFragment elvaTiaResultFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectSelectionOptionElvaTiaFragment(SelectionOptionElvaTiaFragment selectionOptionElvaTiaFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void inject(FAQFragment faqFragment) {
        }

        @Override
        public void injectProcessingFragment(PorcessingMergeContactsFragment porcessingMergeContactsFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void inject(MergeContactsFragment mergeContactsFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public void injectFragment(SelectOptionRemoveIncompleteFragment selectOptionRemoveIncompleteFragment) {
          getCleanupHelper(AppComponent.this);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the enclosing activity component, so fragments use the same key set and
        // ViewModel map as their activity. Each call rebuilds the factory there.
        return ActivityCImpl.this.getHiltInternalFactoryFactory();
        }
      }

      /**
       * Stores the fragment passed by Hilt. build creates a new FragmentCImpl from it.
       */
      public final class FragmentFactoryBuilder implements FragmentComponentBuilder {
        public Fragment fragment;

        @Override
        public FragmentFactoryBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentCImpl build() {
          return new FragmentCImpl(fragment);
        }
      }
    }
  }

  /**
   * Takes no inputs. Each build returns a new retained component bound to this AppComponent.
   */
  public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    @Override
    public ActivityRetainedCImpl build() {
      return new ActivityRetainedCImpl();
    }
  }
}
