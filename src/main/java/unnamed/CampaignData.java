package unnamed;

/** A campaign the SDK was handed. */
public class CampaignData {
}
