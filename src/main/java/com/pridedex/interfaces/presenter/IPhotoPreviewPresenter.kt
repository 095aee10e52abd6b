/*
 * Photo preview operations, each returning Unit. getClient and checkConsumption work by targetId,
 * and the like and comment calls by photoId. videoContact and smsContact take a Context plus a
 * whole ClientEntity.
 */
package com.pridedex.interfaces.presenter

import android.content.Context
import com.pridedex.interfaces.entities.ClientEntity

/** The photo preview screen's presenter; answers IPhotoPreviewActivity. */
interface IPhotoPreviewPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getClient(targetId: String)

    fun checkConsumption(targetId: String, type: String)

    fun dynamicLike(photoId: String)

    fun dynamicComment(photoId: String, text: String, targetId: String)

    fun videoContact(context: Context, client: ClientEntity)

    fun smsContact(context: Context, client: ClientEntity)
}
