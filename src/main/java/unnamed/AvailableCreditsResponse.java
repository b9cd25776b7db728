package unnamed;

/**
 * Reply of GET credits/available. No caller reads more than the code and message every backend
 * reply carries.
 */
public class AvailableCreditsResponse extends BaseModel {
}
