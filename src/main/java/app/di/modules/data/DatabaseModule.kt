package app.di.modules.data

import android.content.Context
import androidx.room.Room
import app.data.remote.response.FeedbackApi
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.data.local.db.ContactRoomDatabase
import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util.LiveDataCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app-wide database and the feedback service, as AppComponent asks for them. */
object DatabaseModule {

    /** Where the feedback server is when the system property `feedback.base.url` names no other. */
    const val DEFAULT_FEEDBACK_BASE_URL = "http://127.0.0.1:8080/"

    /**
     * Each call builds a new database instance; sharing one depends on the caller.
     */
    @JvmStatic
    fun provideDatabase(context: Context): ContactRoomDatabase =
        Room.databaseBuilder(context, ContactRoomDatabase::class.java, "contacts.db").build()

    /**
     * Retrofit rejects a base URL without a trailing "/", so a value set through feedback.base.url
     * must end with one.
     */
    @JvmStatic
    fun provideFeedbackDataSource(): FeedbackApi =
        Retrofit.Builder()
            .baseUrl(System.getProperty("feedback.base.url", DEFAULT_FEEDBACK_BASE_URL))
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FeedbackApi::class.java)
}
