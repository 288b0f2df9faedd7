/*
 * Shows a caller-supplied RecyclerView adapter as a vertical list under a title, in a dialog whose
 * only button closes it. The constructor just stores the activity, adapter and title. onCreate
 * inflates the layout and copies them into the views once, so later changes to those fields do not
 * reach a dialog that has already been created.
 */
package app.ui.contactdialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.R

class ContactListDialog(var activity: Activity, var adapter: RecyclerView.Adapter<*>, var title: String) : Dialog(activity), View.OnClickListener {

    var layoutManager: RecyclerView.LayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which locks the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_dialog_layout)

        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
        findViewById<TextView>(R.id.dialog_title)?.text = title
        findViewById<Button>(R.id.yes).setOnClickListener(this)

    }

    override fun onClick(v: View) {
        v.id
        dismiss()
    }

}
