package app.elvatia.selection

import com.brabedor.duplicate.delete.contacts.remover.optmizerapp.ui.manual_cleanup.selection.SelectionOptionElvaTiaFragment

internal class SelectionOptionListener (val fragment: SelectionOptionElvaTiaFragment): e.i.a.a.a(){
    /**
     * Overrides b() to start the fragment's analysis.
     */
    override fun b() {
        fragment.startAnalysis()
    }
}
