package repository

/** The home screen's data, from its server calls. */
class PrinyRepository(private val interfaceService: PrinyApiService)
