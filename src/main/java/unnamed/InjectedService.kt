package unnamed

/**
 * The service the product carousel screen asks Koin for (lazily, as its qualifier service); the
 * screen reads nothing of it.
 */
class InjectedService
