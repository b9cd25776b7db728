package unnamed

/**
 * Answer of the eligibility check. Only the code matters: NIM-0 when the customer may go on,
 * otherwise the NIM code of what is missing (NIM-60: the P2P authorization is pending).
 */
class EligibilityResponse : BaseModel()
