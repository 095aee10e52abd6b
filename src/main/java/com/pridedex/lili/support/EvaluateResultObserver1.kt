package com.pridedex.lili.support

/**
 * Ignores the result of the evaluate request.
 */
class EvaluateResultObserver1 : com.foundation.base.base.BaseObserver<com.pridedex.interfaces.entities.base.BaseResponseEntity<Boolean>> {
    /**
     * Success, failure and data are all treated alike, since nothing runs.
     */
    override fun onNext(entity: com.pridedex.interfaces.entities.base.BaseResponseEntity<Boolean>) {
    }
}
