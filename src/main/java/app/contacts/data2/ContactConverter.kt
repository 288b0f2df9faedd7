package app.contacts.data2

import android.text.TextUtils
import androidx.room.TypeConverter
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Address
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Email
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Event
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Organization
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.PhoneNumber
import e.f.d.g0.a
import e.f.d.k_2
import java.lang.reflect.Type

/**
 * Only string-to-object conversions are declared here, for Room to use when reading stored
 * columns.
 */
class ContactConverter {

    private val gson = k_2()



    @TypeConverter
    fun toPhoneNumberList(value: String): ArrayList<PhoneNumber> {
        return gson.f(value, phoneNumberType)
    }

    @TypeConverter
    fun toEmailList(value: String): ArrayList<Email> {
        return gson.f(value, emailType)
    }

    @TypeConverter
    fun toAddressList(value: String): ArrayList<Address> {
        return gson.f(value, addressType)
    }

    @TypeConverter
    fun toEventList(value: String): ArrayList<Event> {
        return gson.f(value, eventType)
    }


    @TypeConverter
    fun toOrganization(string: String): Organization {
        // An empty column gives a default Organization instead of being parsed, so the caller
        // never gets a missing value.
        if (TextUtils.isEmpty(string)) {
            return Organization()
        }
        return k_2().e(string,
                Organization::class.java)
    }




    /**
     * Each element type gets its own subclass, so the full generic list type is fixed in a class
     * declaration.
     */
    class PhoneNumberListType : a<List<PhoneNumber>>()
    class EmailListType : a<List<Email>>()
    class AddressListType : a<List<Address>>()
    class EventListType : a<List<Event>>()

    /**
     * These are built once per converter instance. The conversion methods can only run after
     * construction, so the types are already set.
     */
    private val phoneNumberType: Type = PhoneNumberListType().type
    private val emailType: Type = EmailListType().type
    private val addressType: Type = AddressListType().type
    private val eventType: Type = EventListType().type

}
