package unnamed

/** The lease tenants' calls (their pickup/drop-off addresses) run by the same helper as the address book. */
typealias TenantRepository = RequestHelper
