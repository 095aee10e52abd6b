/*
 * Loads the signed-in user's profile description into the view and saves edits back through
 * changeClient under the key description. Both requests go through send, whose callback gives ok,
 * data and message.
 */
package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IAutographPresenter
import com.pridedex.interfaces.view.IAutographActivity

/** The signature screen's presenter: the signature is the description of the user's profile. */
class AutographPresenter : ProfileMediaPresenter<IAutographActivity>(), IAutographPresenter {

    override fun getAutograph() {
        send(webApi.requestProfile(loginService.token, loginService.userId)) { ok, profile, _ ->
            if (ok) view.get()?.onAutograph(profile?.description.orEmpty())
        }
    }

    override fun saveAutograph(autograph: String) {
        send(changeClient(mapOf("description" to autograph))) { ok, _, msg ->
            view.get()?.onSaveAutograph(ok, msg)
        }
    }
}
