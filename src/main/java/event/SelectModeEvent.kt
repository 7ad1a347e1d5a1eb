package event

import androidx.databinding.ObservableBoolean

/** Posted on the app's bus when the downloads list of [type] (1 finished) enters or leaves select mode. */
class SelectModeEvent(val type: Int, val selectState: ObservableBoolean?)
