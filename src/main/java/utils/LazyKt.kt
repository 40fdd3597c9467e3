package utils

// Lazy without synchronization
inline fun <T> lazy(noinline initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
