package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import com.pridedex.interfaces.entities.SignedEntity

/** The daily sign-in strip: the days and their rewards. */
class SignInViewModel : CommonViewModel() {
    val onGetSignInListSuccessEvent = MutableLiveData<SignedEntity>()
}
