/*
 * Declares a coroutine-style provider whose first method takes a Continuation and returns Object,
 * plus a static helper that fills in default arguments.
 */
package app.ui.resources;

import app.audiobook3.AbCandidate;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface CandidateProvider {

    Object prepareAbCandidateFromUriList(List list, List list2, String str, Continuation<? super AbCandidate> continuation);

    void attachListener(AbCandidate abCandidate);

    public static abstract class DefaultImpls {

        public static Object prepareAbCandidateFromUriList(CandidateProvider candidateProvider, List list, List list2, String str, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: prepareAbCandidateFromUriList");
            }
            // Bit 4 of the mask marks the third argument as omitted, so str becomes null; a
            // non-null obj marks an unsupported super call.
            if ((i & 4) != 0) {
                str = null;
            }
            return candidateProvider.prepareAbCandidateFromUriList(list, list2, str, continuation);
        }

    }

}
