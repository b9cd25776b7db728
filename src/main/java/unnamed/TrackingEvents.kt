package unnamed

/**
 * Names of the Firebase events that TrackingHelper sends; each is the name the screen also logs to
 * the marketing SDK for the same moment.
 */
object TrackingEvents {

    val instance: TrackingEvents
        get() = this

    // Car share
    @JvmStatic fun snapperOpened() = "snapper_open"
    @JvmStatic fun reservationCreated() = "user_reservation"
    @JvmStatic fun documentDrop() = "document_drop"
    fun startTrip() = "user_start_trip"
    fun endTrip() = "user_end_trip"

    // Referral
    @JvmStatic fun inviteFriendEvent() = "cta_refer_a_friend"

    // Gateway verticals
    @JvmStatic fun p2pEvent() = "cta_vertical_p2p"
    @JvmStatic fun carShareEvent() = "cta_vertical_carshare"
    @JvmStatic fun leasingEvent() = "cta_vertical_sl"

    // Peer-to-peer home and dashboard
    @JvmStatic fun screenHomeP2p() = "screen_home_p2p"
    @JvmStatic fun registerVehicleClick() = "cta_p2p_register_vehicle"
    @JvmStatic fun learnMoreClick() = "cta_p2p_learn_more"
    @JvmStatic fun listVehicleStart() = "cta_p2p_list_vehicle_start"
    @JvmStatic fun vehicleDetail() = "cta_p2p_vehicle_detail"
    @JvmStatic fun p2pDashboardScreen() = "screen_p2p_dashboard"
    @JvmStatic fun screenName() = "screen_p2p_listing_type"
    @JvmStatic fun eventName() = "cta_p2p_list_vehicle_next"

    // Peer-to-peer authorization
    @JvmStatic fun screenView() = "screen_p2p_guest_tamm_approval"
    @JvmStatic fun proceedClick() = "cta_p2p_guest_tamm_proceed"
    @JvmStatic fun hostTammApprovalScreen() = "screen_p2p_host_tamm_approval"
    @JvmStatic fun hostTammAccept() = "cta_p2p_host_tamm_accept"
    @JvmStatic fun hostTammReject() = "cta_p2p_host_tamm_reject"
    @JvmStatic fun hostTammProfileAdded() = "cta_p2p_host_tamm_profile_added"
    @JvmStatic fun hostTammDone() = "cta_p2p_host_tamm_done"
    @JvmStatic fun hostTammRegenerate() = "cta_p2p_host_tamm_regenerate"

    // Peer-to-peer boarding
    @JvmStatic fun offboardScreen() = "screen_p2p_vehicle_offboard_1"
    @JvmStatic fun offboardCta() = "cta_p2p_list_vehicle_offboard_1"
    @JvmStatic fun guestScreen() = "screen_p2p_guest_geofence"
    @JvmStatic fun guestCta() = "cta_p2p_guest_geofence_proceed"
    @JvmStatic fun screenOffboardEvent() = "screen_p2p_vehicle_offboard_2"
    @JvmStatic fun ctaOffboardEvent() = "cta_p2p_list_vehicle_offboard_2"

    // Peer-to-peer vehicle registration
    @JvmStatic fun vehicleDetailScreen() = "screen_p2p_registration_vehicle_detail"
    @JvmStatic fun vehicleDetailNext() = "cta_p2p_registration_vehicle_detail_next"
    @JvmStatic fun registrationDocsScreen() = "screen_p2p_registration_docs"
    @JvmStatic fun registrationDocsPrevious() = "cta_p2p_registration_docs_prev"
    @JvmStatic fun registrationDocsNext() = "cta_p2p_registration_docs_next"
    @JvmStatic fun p2pRegistrationPickupScreen() = "screen_p2p_registration_pickup"
    @JvmStatic fun p2pRegistrationPickupNext() = "cta_p2p_registration_pickup_next"
    @JvmStatic fun p2pRegistrationPickupPrev() = "cta_p2p_registration_pickup_prev"
    @JvmStatic fun slotsScreen() = "screen_p2p_registration_slots"
    @JvmStatic fun nextCta() = "cta_p2p_registration_slots_next"
    @JvmStatic fun previousCta() = "cta_p2p_registration_slots_prev"
    @JvmStatic fun p2pRegistrationStateScreen() = "screen_p2p_registration_state"
    @JvmStatic fun p2pRegistrationStateCta() = "cta_p2p_registration_state_thank_you"
    @JvmStatic fun bankDetailScreen() = "screen_bank_detail"
    @JvmStatic fun bankDetailSubmit() = "cta_update_bank_detail"
}
