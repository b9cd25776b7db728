package unnamed

/**
 * BaseResponse and BaseModel are one class: OtpRepository emits BaseModel subclasses into a
 * Flow<BaseResponse> and PhoneOtpViewModel reads that flow as BaseModel, so the two names must
 * denote the same type.
 */
typealias BaseResponse = BaseModel
