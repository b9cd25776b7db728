/*
 * Defines the host vehicle registration stepper as four step constructors in order: vehicle
 * detail, documents, pickup address and pickup slot. Each entry is a constructor reference, so
 * every call builds a new step instance.
 */
package ae.velvolix.fragments.registration

import ae.velvolix.p2p.registration.HostVehicleRegistrationDetailFragment
import ae.velvolix.p2p.registration.HostVehicleRegistrationDocsFragment
import ae.velvolix.p2p.registration.HostVehicleRegistrationPickupAddressFragment
import ae.velvolix.p2p.registration.HostVehicleRegistrationPickupSlotFragment
import unnamed.RegistrationStep

class HostVehicleRegistrationStepperFlow : StepperFlow {
    override val steps: List<() -> RegistrationStep> = listOf(
        ::HostVehicleRegistrationDetailFragment,
        ::HostVehicleRegistrationDocsFragment,
        ::HostVehicleRegistrationPickupAddressFragment,
        ::HostVehicleRegistrationPickupSlotFragment,
    )
}
