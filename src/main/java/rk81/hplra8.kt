package rk81

import router.Router

/** The path router under its other name: rbkpf6() is Router.getInstance(). */
object hplra8 {
    @JvmStatic
    fun rbkpf6(): Router = Router.getInstance()
}
