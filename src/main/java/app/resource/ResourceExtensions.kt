/*
 * Reports whether a Resource of any element type has SUCCESS status.
 */
package app.resource

fun Resource<*>.isSuccess(): Boolean
{
    return this.status == ResourceStatus.SUCCESS
}
