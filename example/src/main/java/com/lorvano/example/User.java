/*
 * Token request body: username must be non-blank, role is optional.
 */
package com.lorvano.example;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class User {

    @NotBlank
    private String username;

    private String role;
}
