package app.config

/**
 * Класс исключений возоникающих при запросе информации, которая еще не инициализирована
 * */
object NotConfiguredException : Exception(
	"Gld app was not configured - make sure you request field that already initialized"
)
