/*
 * Implementers show a permission request, then report the choice through UserResponse.result.
 */
package com.braleno.mobonline;

public interface AskagainCallback {
    void showRequestPermission(UserResponse responses);

    interface UserResponse{
        void result(boolean allow);
    }
}
