/*
 * Abstract Room database whose single accessor hands out a ContactRepository as the contact DAO.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db

import androidx.room.RoomDatabase
import app.contacts.data2.ContactRepository

abstract class ContactRoomDatabase : RoomDatabase() {
    abstract fun contactDao(): ContactRepository
}
