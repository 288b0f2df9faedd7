package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Contact
import app.data.contacts.ElvaTiaViewModelFactory

class ElvaTiaViewModel constructor(
    private val repository: ElvaTiaViewModelFactory,
) : ViewModel() {

    /**
     * Returns the DAO's LiveData as is, with no mapping or copy here.
     */
    fun getContacts(): LiveData<List<Contact>> {
        return repository.contactsDao.getContacts()
    }
}
