/*
 * Adapts a Kotlin function to ResultConsumer; accept forwards each value, null included,
 * unchanged.
 */
package com.pridedex.lili.view.activity.login

import reactive.ResultConsumer

/**
 * 将函数包装为 ResultConsumer
 */
internal class ConsumerAdapter(
    private val function: (Any?) -> Unit
) : ResultConsumer {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
