package repository

/** The home screen's server calls. */
interface PrinyApiService
