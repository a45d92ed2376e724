package rs.nis.snnp.common.handler.request.data

/**
 * Marks a request body that is sent to the backend.
 */
interface SendRequestData
