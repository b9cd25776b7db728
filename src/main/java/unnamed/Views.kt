package unnamed

/**
 * The "views" part of a national-ID document-signing request (DocumentSigningRequestParams). The
 * tree reads none of its fields, so it carries none.
 */
class Views
