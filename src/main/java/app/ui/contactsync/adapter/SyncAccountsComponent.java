package app.ui.contactsync.adapter;

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.sync_accounts.SyncAccountsElvaTiaFragment;

/**
 * Cast target in BaseSyncFragment; inject receives the attaching
 * SyncAccountsElvaTiaFragment.
 */
public interface SyncAccountsComponent {
    void inject(SyncAccountsElvaTiaFragment syncAccountsElvaTiaFragment);
}
