/*
 * Common Serializable base for the request and result DTOs; it declares no fields.
 */
package com.jh.live.tasks.dtos;

import java.io.Serializable;

public class BaseDto implements Serializable {
}
