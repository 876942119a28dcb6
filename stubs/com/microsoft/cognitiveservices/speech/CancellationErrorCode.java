// Stand-in for the Speech SDK (com.microsoft.cognitiveservices.speech): error codes of a canceled result.
package com.microsoft.cognitiveservices.speech;

/**
 * The Speech SDK has more codes, such as ConnectionFailure.
 */
public enum CancellationErrorCode {
    /** The request asks for something this machine cannot do, e.g. a language without a model. */
    BadRequest,
    /** The local tool is missing or failed. */
    RuntimeError
}
