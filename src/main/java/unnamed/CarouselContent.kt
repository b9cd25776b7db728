package unnamed

import ae.velvolix.lease.gateway.CarouselItem

/** The vertical cards of the gateway carousel, as GatewayContentUseCase loaded them. */
data class CarouselContent(val items: List<CarouselItem> = emptyList())
