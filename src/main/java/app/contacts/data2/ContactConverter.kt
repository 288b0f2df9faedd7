/*
 * Lets Room store lists of phone numbers, emails, addresses and events, and a single Organization,
 * as JSON text in one column each. The from-methods write with the shared Gson instance. The list
 * to-methods read back using a Type built from the nested TypeToken classes, which keeps the
 * element type that a plain class literal would lose.
 */
package app.contacts.data2

import android.text.TextUtils
import androidx.room.TypeConverter
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Address
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Email
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Event
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.Organization
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.model.PhoneNumber
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * String-to-object conversions for Room to use when reading stored columns, and their JSON
 * counterparts for writing.
 */
class ContactConverter {

    /**
     * Used by every conversion except toOrganization, which builds its own Gson.
     */
    private val gson = Gson()



    @TypeConverter
    fun fromPhoneNumberList(list: ArrayList<PhoneNumber>): String = gson.toJson(list)

    @TypeConverter
    fun fromEmailList(list: ArrayList<Email>): String = gson.toJson(list)

    @TypeConverter
    fun fromAddressList(list: ArrayList<Address>): String = gson.toJson(list)

    @TypeConverter
    fun fromEventList(list: ArrayList<Event>): String = gson.toJson(list)

    @TypeConverter
    fun fromOrganization(organization: Organization): String = gson.toJson(organization)

    @TypeConverter
    fun toPhoneNumberList(value: String): ArrayList<PhoneNumber> {
        return gson.fromJson(value, phoneNumberType)
    }

    @TypeConverter
    fun toEmailList(value: String): ArrayList<Email> {
        return gson.fromJson(value, emailType)
    }

    @TypeConverter
    fun toAddressList(value: String): ArrayList<Address> {
        return gson.fromJson(value, addressType)
    }

    @TypeConverter
    fun toEventList(value: String): ArrayList<Event> {
        return gson.fromJson(value, eventType)
    }


    @TypeConverter
    fun toOrganization(string: String): Organization {
        if (TextUtils.isEmpty(string)) {
            return Organization()
        }
        return Gson().fromJson(string,
                Organization::class.java)
    }




    /**
     * Subclassing TypeToken lets Gson read the generic List type from the superclass at run time;
     * each one is instantiated once below.
     */
    class PhoneNumberListType : TypeToken<List<PhoneNumber>>()
    class EmailListType : TypeToken<List<Email>>()
    class AddressListType : TypeToken<List<Address>>()
    class EventListType : TypeToken<List<Event>>()

    /**
     * These initialise in declaration order when the converter is constructed, before Room can
     * call any to-method, even though they appear after the methods.
     */
    private val phoneNumberType: Type = PhoneNumberListType().type
    private val emailType: Type = EmailListType().type
    private val addressType: Type = AddressListType().type
    private val eventType: Type = EventListType().type

}
